/*
 * Forwards each text change from the name field to the view model's setName.
 */
package rest.dahlia.ui.screens.create

import rest.dahlia.ui.screens.create.viewmodel.CreateViewModel

internal class CreateNameSetter(
    private val viewModel: CreateViewModel
) : ((String) -> Unit) {
    override fun invoke(text: String) = viewModel.setName(text)
}
