package app.main;

import java.util.Locale;

public enum ShareStrategy {
    SDK, SYS, TOKEN, SYS_OPT, IMAGE, VIDEO;

    /**
     * The strategy named by its lowercase name ("sys_opt" gives SYS_OPT); null for any other value.
     */
    public static ShareStrategy fromValue(String value) {
        for (ShareStrategy strategy : values()) {
            if (strategy.name().toLowerCase(Locale.ROOT).equals(value)) {
                return strategy;
            }
        }
        return null;
    }
}
