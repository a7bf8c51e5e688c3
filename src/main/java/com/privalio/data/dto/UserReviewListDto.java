/*
 * Gson model of the member's own review page: the reviews reuse ReviewListDto.Review and come
 * alongside the writer's id, nickname and grade and a total count.
 */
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

    @SerializedName("mem_info")
    private MemberInfo member;

    /**
     * An absent review_info leaves this null, so callers must check it before reading the total.
     */
    @SerializedName("review_info")
    private ReviewInfo info;

    /** The writer of the listed reviews. */
    @Getter
    public static class MemberInfo {

        @SerializedName("Mem_Id")
        private String memberId;

        @SerializedName("Nick_Nm")
        private String nickname;

        @SerializedName("Mem_Grade_Cd")
        private String grade;
    }

    @Getter
    public static class ReviewInfo {

        @SerializedName("Total_Cnt")
        private int totalCount;
    }
}
