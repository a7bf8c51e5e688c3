package com.privalio.presentation.ui.eatout.model.mapper;

/** The tracking screen's mappers of the back end's answer. */
public class TrackingStatusProvider {

    private final RiderInfoMapper riderInfoMapper;
    private final StatusLabelMapper statusLabelMapper;

    public TrackingStatusProvider(RiderInfoMapper riderInfoMapper, StatusLabelMapper statusLabelMapper) {
        this.riderInfoMapper = riderInfoMapper;
        this.statusLabelMapper = statusLabelMapper;
    }

    public RiderInfoMapper getRiderInfoMapper() {
        return riderInfoMapper;
    }

    public StatusLabelMapper getStatusLabelMapper() {
        return statusLabelMapper;
    }
}
