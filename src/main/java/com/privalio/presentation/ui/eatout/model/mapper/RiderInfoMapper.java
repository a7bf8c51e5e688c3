/*
 * Builds a RiderInfo from the rider fields of a delivery state.
 */
package com.privalio.presentation.ui.eatout.model.mapper;

import com.privalio.data.dto.DeliveryTrackingDto;
import com.privalio.presentation.ui.eatout.model.RiderInfo;

/** The rider part of a delivery's state; null while no rider has the order. */
public class RiderInfoMapper {

    public RiderInfo map(DeliveryTrackingDto dto) {
        // The rider name alone decides: a null or empty name gives null even when a photo or
        // message is present.
        if (dto == null || dto.getRiderName() == null || dto.getRiderName().isEmpty()) {
            return null;
        }
        return new RiderInfo(dto.getRiderName(), dto.getRiderPhotoUrl(), dto.getRiderMessage());
    }
}
