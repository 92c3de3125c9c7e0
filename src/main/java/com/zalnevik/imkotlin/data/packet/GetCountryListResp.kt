/*
 * Decodes a country-list response from one ByteBuf. The common body comes first, then the base
 * response, then a little-endian int count and that many CountryInfo records.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class GetCountryListResp(val clientPkgBodyComm: ClientPkgBodyComm,
                              val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
                              val count: Int,
                              val countryInfo: ArrayList<CountryInfo>) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): GetCountryListResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // The count drives the loop, so zero or a negative value gives an empty list. Each
            // CountryInfo.decode must consume exactly one record for the next to start correctly.
            val count = byteBuf.readIntLE()
            val countryInfo = ArrayList<CountryInfo>()
            for (i in 0 until count) {
                countryInfo.add(CountryInfo.decode(byteBuf))
            }
            return GetCountryListResp(clientPkgBodyComm, clientPkgBodyBaseResp, count, countryInfo)
        }
    }
}
