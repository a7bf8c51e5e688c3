package shared.app.view.binding;

/** The pay screen's views beyond the web screen's own (none here: the pay page draws itself). */
public class PayBinding {
}
