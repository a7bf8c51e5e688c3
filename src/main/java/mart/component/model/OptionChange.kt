package mart.component.model

/** An option of group [groupId] ticked ([isChecked]) or unticked on the option sheet. */
class OptionChange(val groupId: Long, val optionId: Long, val isChecked: Boolean)
