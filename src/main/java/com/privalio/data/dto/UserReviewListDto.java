package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * One page of the member's own reviews.
 */
@Getter
public class UserReviewListDto {

    @SerializedName("review_list")
    private List<ReviewListDto.Review> reviews;
}
