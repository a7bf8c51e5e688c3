/*
 * Empty Serializable type that declares no fields or methods of its own.
 */
package com.galradex.json.shopdetail;

import java.io.Serializable;

public class Review implements Serializable {
}
