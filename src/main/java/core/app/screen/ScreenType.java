package core.app.screen;

/** The screens of terms that the terms screen shows, chosen by their code (ScreenData). */
public enum ScreenType {
    TERMS("terms"),
    LOCATION("location");

    private final String code;

    ScreenType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return code;
    }

    /** The type of [code], or null for an unknown code. */
    public static ScreenType fromCode(String code) {
        for (ScreenType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
