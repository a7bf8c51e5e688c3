package app.main.domain.model.reservation;

import common.app.data.api.reservation.ReservationSchedule;

/** The reservation schedule of the cart's shop, as the cart hands it to the reservation picker. */
public class ReservationInfo extends ReservationSchedule {
}
