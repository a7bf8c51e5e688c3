/*
 * Holds one option group's minimum and its chosen count, so a caller can report by name a group
 * that still needs choices.
 */
package app.core.domain.menu.option;

/**
 * The choices made in one option group of a menu, against how many the group requires.
 */
public class OptionSelections {

    private final String groupName;
    private final int minSelections;
    private final int selectedCount;

    public OptionSelections(String groupName, int minSelections, int selectedCount) {
        this.groupName = groupName;
        this.minSelections = minSelections;
        this.selectedCount = selectedCount;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * True while fewer options are chosen than the group requires.
     */
    public boolean isShort() {
        // For example, a minimum of 2 with 1 chosen is short; a minimum of 0 is never short.
        return selectedCount < minSelections;
    }
}
