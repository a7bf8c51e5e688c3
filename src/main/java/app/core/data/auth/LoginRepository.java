/*
 * Reads the kept address through SaveAddressUseCase on every call and maps it into an
 * AddressModel; nothing is cached here.
 */
package app.core.data.auth;

import android.content.Context;

import com.privalio.data.model.address.Address;
import com.privalio.domain.usecase.SaveAddressUseCase;

import app.core.domain.address.AddressModel;

/** What the routers check before opening a link: the member's kept delivery address. */
public class LoginRepository {

    private final Context context;

    public LoginRepository(Context context) {
        // Keeps the application context when there is one, so the repository does not hold on to a
        // screen; otherwise it keeps the context it was given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The kept delivery address; an address with no place (not valid) when none is kept. */
    public AddressModel currentAddress() {
        Address address = SaveAddressUseCase.current(context);
        if (address == null) {
            // Null names and (0, 0) fail both checks of AddressModel.isValid.
            return new AddressModel(null, null, null, 0, 0);
        }
        return new AddressModel(address.getJibunDongName(), address.getRoadName(), address.getDetailAddressName(),
                address.getLatitude(), address.getLongitude());
    }
}
