package com.privalio.domain.service;

import com.privalio.data.model.address.UserAddress;
import com.privalio.domain.cart.DeliveryInfo;
import com.privalio.data.repository.source.address.AddressDataSource;

/** The cart's session in this process: which shop (and service channel) the cart's order goes to. */
public class CartService {

    private static final CartService INSTANCE = new CartService();

    private final Delivery delivery = new Delivery();
    private boolean liquorAgreed;

    public static CartService getInstance() {
        return INSTANCE;
    }

    /** The cart's delivery; its info is null while no shop's cart is open. */
    public static class Delivery {
        private DeliveryInfo info;

        public Object getInfo() {
            return info;
        }
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public synchronized void start(long shopId, String serviceChannel) {
        UserAddress address = AddressDataSource.getInstance().getCurrentAddress();
        delivery.info = new DeliveryInfo(shopId, serviceChannel, address.getLatitude(), address.getLongitude());
    }

    public synchronized void reset() {
        delivery.info = null;
        liquorAgreed = false;
    }

    /** Whether the member ticked the cart's liquor agreement in this session. */
    public synchronized boolean isLiquorAgreed() {
        return liquorAgreed;
    }

    public synchronized void setLiquorAgreed(boolean liquorAgreed) {
        this.liquorAgreed = liquorAgreed;
    }
}
