package app.feature.review.detail.result

import app.base.event.model.Result

/** The review is deleted; [msg] is the back end's message. */
class DeleteSuccessResult(val msg: String) : Result
