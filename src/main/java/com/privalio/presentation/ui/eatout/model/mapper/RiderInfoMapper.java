package com.privalio.presentation.ui.eatout.model.mapper;

import com.privalio.data.dto.DeliveryTrackingDto;
import com.privalio.presentation.ui.eatout.model.RiderInfo;

/** The rider of a delivery, or null before one takes it. */
public class RiderInfoMapper {

    public RiderInfo map(DeliveryTrackingDto dto) {
        if (dto.getRiderName() == null || dto.getRiderName().isEmpty()) {
            return null;
        }
        return new RiderInfo(dto.getRiderName(), dto.getRiderPhotoUrl(), dto.getRiderMessage());
    }
}
