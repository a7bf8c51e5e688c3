/*
 * Realm model of a popup log. Lombok supplies the getters, the builder and both constructors; the
 * no-args constructor is the one Realm needs to create instances.
 */
package com.privalio.data.entity.popup;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * Realm model of one popup log: the popup's id, whether "do not show again" was checked, and when
 * that was saved.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PopupEntity extends RealmObject {

    @PrimaryKey
    private long id;

    private boolean checked;

    private Date date;
}
