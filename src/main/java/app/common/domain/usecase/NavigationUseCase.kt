package app.common.domain.usecase

/** Handed to the customer centre by injection; the screen opens its pages itself. */
class NavigationUseCase
