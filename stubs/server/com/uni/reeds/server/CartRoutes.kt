// Part of the stand-in for the trading house's server (see HouseServer.kt).
package com.uni.reeds.server

fun HouseServer.cartRoutes() {
}
