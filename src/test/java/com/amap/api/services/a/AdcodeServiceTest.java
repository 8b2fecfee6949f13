package com.amap.api.services.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.autonavi.amap.manager.AMapServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AdcodeService;

/**
 * The admin code service the maptool module registers: codes are padded to 6 or 9 digits and split
 * into their country, province, city and county levels; Hong Kong, Macao and Taiwan are told apart
 * from the mainland; a mask zeroes the levels it marks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdcodeServiceTest {

    private final AdcodeService service = AMapServiceManager.getService(AdcodeService.class);

    @Test
    public void codesArePaddedAndSplitIntoTheirLevels() {
        assertTrue(service instanceof AdcodeServiceImpl);
        assertEquals("001101050", service.getADCode(1101050));
        assertEquals("110105", service.getADCode("110105.0"));
        assertEquals("156110105", service.getADCode("156110105.0"));
        assertEquals("", service.getADCode(12345));

        assertEquals("156", service.getCountryIDByADCode("156110105"));
        assertEquals("11", service.getProvinceIDByADCode("156110105"));
        assertEquals("01", service.getCityIDByADCode("156110105"));
        assertEquals("05", service.getCountyIDByADCode("110105"));
        assertEquals("156110100", service.getCityLevelCode("156110105"));
        assertEquals("", service.getCityIDByADCode("12345"));
    }

    @Test
    public void hongKongMacaoAndTaiwanAreNotMainland() {
        assertEquals("344", service.getCountryIDByADCode("810000"));
        assertEquals("446", service.getCountryIDByADCode("820000"));
        assertEquals("158", service.getCountryIDByADCode("710000"));
        assertTrue(service.isTaiWan("710100"));
        assertFalse(service.isMainlandCity(710100));
        assertFalse(service.isMainlandCity(392130000));
        assertTrue(service.isMainlandCity(156110105));
        assertEquals(2, service.countryAreaByAdcode("392130000"));
        assertEquals(1, service.compareWithChinaByADCode("110105"));
        assertEquals(-1, service.compareWithChinaByADCode("1101"));
    }

    @Test
    public void aMaskZeroesTheLevelsItMarks() {
        assertEquals("156110000", service.resetADCode("156110105", "1100"));
        assertEquals("000000005", service.resetADCode("156110105", "0001"));
        assertEquals("110100", service.resetADCode("110105", "1110"));
        assertEquals("110105", service.resetADCode("110105", "11"));
    }
}
