package com.amap.location.sdkh.environment.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.type.cell.AmapCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;

import java.util.Arrays;
import java.util.List;

/**
 * The location core's cells: the phone's cell infos become its cells, the serving one marked
 * main, with their identities; without the location permission there are none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CellProviderTest {

    @Test
    public void thePhonesCellsBecomeTheCoresCells() {
        Application app = RuntimeEnvironment.getApplication();
        LocationContext.init(app, null);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        CellInfo serving = CellInfoLteBuilder.newBuilder().setRegistered(true).setCellIdentity(
                CellIdentityLteBuilder.newBuilder().setMcc("460").setMnc("01").setTac(4321).setCi(98765).setPci(7).build()).build();
        CellInfo neighbour = CellInfoGsmBuilder.newBuilder().setRegistered(false).setCellIdentity(
                CellIdentityGsmBuilder.newBuilder().setMcc("460").setMnc("00").setLac(11).setCid(22).build()).build();
        shadowOf(telephony).setAllCellInfo(Arrays.asList(serving, neighbour));

        ICellManager cells = LocationContext.getSignal().getCell();
        assertTrue("no cells without the location permission", cells.getCellList().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<AmapCell> list = cells.getCellList();
        assertEquals(2, list.size());
        AmapCell lte = list.get(0);
        assertTrue(lte.main);
        assertEquals("460", lte.mcc);
        assertEquals("1", lte.mnc);
        assertEquals(4321, lte.tac);
        assertEquals(98765, lte.ci);
        assertEquals(7, lte.pci);
        AmapCell gsm = list.get(1);
        assertFalse(gsm.main);
        assertEquals("0", gsm.mnc);
        assertEquals(11, gsm.lac);
        assertEquals(22, gsm.cid);
    }
}
