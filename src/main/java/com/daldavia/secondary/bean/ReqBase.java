/*
 * Empty base type with no fields or methods; NewHouseListReq extends it.
 */
package com.daldavia.secondary.bean;

public class ReqBase {
}
