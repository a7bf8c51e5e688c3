/*
 * Unchecked exception with no fields; only the implicit constructor exists.
 */
package com.zenneria.domain;

public class ZenneRiaException$LoginNeededException extends RuntimeException {
}
