/*
 * Gathers the presenter's per-state decisions in one place: status and rider delegate to the two
 * mappers, and the other methods map a DeliveryStatus to a string or drawable resource.
 */
package com.privalio.presentation.ui.eatout.model.mapper;

import com.privalio.data.dto.DeliveryTrackingDto;
import com.privalio.presentation.ui.eatout.model.DeliveryStatus;
import com.privalio.presentation.ui.eatout.model.RiderInfo;
import com.renrinex.R;

/** What the tracking screen shows for a delivery's state: the stage, its text and picture, the rider. */
public class TrackingStatusProvider {
    private final RiderInfoMapper riderInfoMapper;
    private final StatusLabelMapper statusLabelMapper;

    public TrackingStatusProvider(RiderInfoMapper riderInfoMapper, StatusLabelMapper statusLabelMapper) {
        this.riderInfoMapper = riderInfoMapper;
        this.statusLabelMapper = statusLabelMapper;
    }

    public DeliveryStatus status(DeliveryTrackingDto dto) {
        // dto must not be null here because getStatus is called on it directly, whereas
        // RiderInfoMapper accepts null.
        return statusLabelMapper.map(dto.getStatus());
    }

    public RiderInfo rider(DeliveryTrackingDto dto) {
        return riderInfoMapper.map(dto);
    }

    /** Only a waiting order can still be cancelled from here. */
    public boolean cancellable(DeliveryStatus status) {
        return status == DeliveryStatus.OrderWaiting;
    }

    public int mainDescription(DeliveryStatus status) {
        switch (status) {
            case Cooking:
                return R.string.delivery_tracking_cooking;
            case Delivering:
                return R.string.delivery_tracking_delivering;
            case ArrivalSoon:
                return R.string.delivery_tracking_arrival_soon;
            case Arrived:
                return R.string.delivery_tracking_arrived;
            // OrderWaiting falls to the waiting text, and so would Canceled or Error; the
            // presenter returns before asking for those two.
            default:
                return R.string.delivery_tracking_waiting;
        }
    }

    public int animation(DeliveryStatus status) {
        switch (status) {
            case Cooking:
                return R.drawable.tracking_cooking;
            case Delivering:
            // ArrivalSoon shares the delivering picture, though it has its own text.
            case ArrivalSoon:
                return R.drawable.tracking_delivering;
            case Arrived:
                return R.drawable.tracking_arrived;
            default:
                // The waiting picture also covers every status not listed above.
                return R.drawable.tracking_waiting;
        }
    }
}
