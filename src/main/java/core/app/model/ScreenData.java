package core.app.model;

import java.io.Serializable;

/** What a screen is opened with under "extraData": the code of the screen type to show. */
public class ScreenData implements Serializable {

    private final String screenType;

    public ScreenData(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }
}
