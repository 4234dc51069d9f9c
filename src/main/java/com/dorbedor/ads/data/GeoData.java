/*
 * Has no fields, so Gson writes it as the empty geo object {}.
 */
package com.dorbedor.ads.data;

public class GeoData {
}
