/*
 * IllegalStateException subclass whose constructor takes recommend, reserved and curation
 * Throwables.
 */
package com.dalberio.livecommerce.client.domain

class UnavailableBroadcastListException(
    recommend: Throwable,
    reserved: Throwable,
    curation: Throwable,
) : IllegalStateException()
