package app.live.common.presentation.list.holder

/** A list row that shows one item. */
interface ViewHolderBinder<T> {
    fun bind(item: T)
}
