// Stand-in for SmoothRefreshLayout's position indicator (me.dkzwm.widget.srl, served by no registry here).
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {
    int getCurrentPos();

    int getLastPos();

    float getCurrentPercentOfRefreshOffset();
}
