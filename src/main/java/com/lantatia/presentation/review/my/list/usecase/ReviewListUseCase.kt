/*
 * Pages of the member's reviews come through the given PageRequest; by default that one reads the
 * endpoint directly.
 */
package com.lantatia.presentation.review.my.list.usecase

import com.lantatia.data.dto.BMartMyReviewsDto
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.paging.PageRequest
import com.lantatia.domain.review.model.ReviewPage

/** The member's reviews, page by page (GET /v1/reviews/my?page=&size=). */
class ReviewListUseCase(val dataSource: PageRequest<ReviewPage> = MyReviewDataSource()) {

    class MyReviewDataSource : PageRequest<ReviewPage> {
        @Volatile
        override var isLastPage: Boolean = false
            private set

        override fun request(params: PageRequest.Params): ReviewPage {
            val result = BMartApi.get("/v1/reviews/my?page=${params.page}&size=${params.size}", BMartMyReviewsDto::class.java).result
            // A missing result or last flag counts as the last page, with no items and a total of
            // 0. Because isLastPage is volatile, a write from the request thread is seen on other
            // threads.
            val last = result?.last ?: true
            isLastPage = last
            // Only page 0 is marked as having a header.
            return ReviewPage(
                items = result?.content.orEmpty(),
                totalCount = result?.totalElements ?: 0,
                isLast = last,
                hasHeader = params.page == 0
            )
        }
    }
}
