/*
 * Immutable, serializable bundle of the three list options, built through Lombok's builder.
 * toBuilder lets a caller copy the current options and change just one, such as the radius. Each
 * getXCategory wraps one enum's label in a Level, in the fixed order food filter, sort type,
 * radius.
 */
package com.privalio.domain.model;

import com.privalio.constants.Codes;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;

/**
 * The options a category's shop list is asked with: the food filter, the order and how far it
 * reaches. The screen names of the lists carry the three as their first, second and third level.
 */
@Getter
@Builder(toBuilder = true)
public class CategoryResult implements Serializable {

    private final Codes.FoodFilter foodFilter;
    private final Codes.SortType sortType;
    private final Codes.RadiusFilter radiusFilter;

    /** All foods, the default order, 3 km: what a list starts with. */
    public static CategoryResult defaults() {
        return builder()
                .foodFilter(Codes.FoodFilter.ALL)
                .sortType(Codes.SortType.DEFAULT)
                .radiusFilter(Codes.RadiusFilter.RADIUS_3KM)
                .build();
    }

    public Level getFirstCategory() {
        // Calls getLabel on the enum directly, so a result built without a food filter throws a
        // NullPointerException here; defaults() always sets all three.
        return new Level(foodFilter.getLabel());
    }

    public Level getSecondCategory() {
        return new Level(sortType.getLabel());
    }

    public Level getThirdCategory() {
        return new Level(radiusFilter.getLabel());
    }

    /** One level of a list's screen name. */
    public static final class Level {
        /**
         * Holds only the label text, so two Levels from the same enum value carry equal names but
         * are separate objects.
         */
        private final String name;

        Level(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
