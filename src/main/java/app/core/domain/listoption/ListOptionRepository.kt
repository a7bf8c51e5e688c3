/*
 * Defines storage for a display group's option bar and chosen options. The use cases read with
 * selectedOptions and write back with setSelectedOptions, and query derives request parameters
 * from the stored choices.
 */
package app.core.domain.listoption

import app.core.domain.entity.listoption.OptionResponse
import app.core.domain.entity.listoption.SelectedOption

/**
 * The list options of a display group (from the back end) and the member's choices for it (kept
 * while the app runs); [query] is what the group's shop lists send with their request.
 */
interface ListOptionRepository {

    /** The groups and options of a display group, the member's choices marked. */
    fun fetchOptions(displayGroupCode: String): OptionResponse

    fun selectedOptions(displayGroupCode: String): List<SelectedOption>

    fun setSelectedOptions(displayGroupCode: String, options: List<SelectedOption>)

    /** The choices as request parameters: each type with its codes joined by commas. */
    fun query(displayGroupCode: String): Map<String, String> =
        selectedOptions(displayGroupCode).groupBy { it.type }
            .mapValues { (_, options) -> options.joinToString(",") { it.code } }
}
