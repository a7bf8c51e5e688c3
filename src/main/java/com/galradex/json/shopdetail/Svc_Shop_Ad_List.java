/*
 * An empty serializable type with no fields or methods, so instances carry no data.
 */
package com.galradex.json.shopdetail;

import java.io.Serializable;

public class Svc_Shop_Ad_List implements Serializable {
}
