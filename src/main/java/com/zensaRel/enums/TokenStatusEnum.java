/*
 * Token lifecycle states; Converter exposes them by name, and the repository queries filter on
 * them.
 */
package com.zensaRel.enums;

public enum  TokenStatusEnum {
    NEW, ON_RELEASE, RELEASED
}
