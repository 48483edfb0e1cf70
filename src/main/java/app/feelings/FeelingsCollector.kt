/*
 * Forwards each value from the view model's feelings flow to callWithFeelings.
 */
package app.feelings

class FeelingsCollector(
    private val viewModel: FeelingsViewModel
) {

    suspend operator fun invoke() {
        viewModel.feelings.value.collect { viewModel.callWithFeelings(it) }
    }
}
