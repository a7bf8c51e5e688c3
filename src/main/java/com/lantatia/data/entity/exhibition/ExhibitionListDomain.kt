package com.lantatia.data.entity.exhibition

import com.lantatia.data.entity.BMartExhibitionSummaryEntity

/** The shop's exhibitions to list: those shown, in their order. */
class ExhibitionListDomain(val shopId: Long, val exhibitions: List<BMartExhibitionSummaryEntity>)
