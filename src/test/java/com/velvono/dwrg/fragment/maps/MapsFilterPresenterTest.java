/*
 * Drives MapsFilterPresenter without its fragment. An anonymous RoleView records each list whose
 * first entry is a FilterInfo, so every load or applyFilter result adds one snapshot to shown. The
 * test waits for the first list and for the codes read from each save's page. It then applies
 * three filters in turn and compares each snapshot through names, which marks chips and the
 * counted title with | and leaves saves unmarked.
 */
package com.velvono.dwrg.fragment.maps;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velvono.AppHost;
import com.velvono.ServedSite;
import com.velvono.data.info.FilterInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.base.RoleContracts;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MapsFilterPresenter: the filter chips, the counted title, filtering by name and each save's 迷你号 from its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapsFilterPresenterTest {
    private final AppHost host = new AppHost();
    @Rule
    public final ServedSite site = new ServedSite("/site");
    /**
     * Snapshot n is the n-th list showRoles received whose first entry was a FilterInfo. Lists
     * starting with anything else are ignored.
     */
    private final List<ArrayList<IRole>> shown = new ArrayList<>();

    /**
     * Joins the names of one snapshot. A | follows any entry that is not a CopyableCodeInfo, which
     * separates the chips and the title from the saves.
     */
    private String names(int index) {
        StringBuilder out = new StringBuilder();
        for (IRole role : shown.get(index)) {
            out.append(role.getName()).append(role instanceof MapsPresenter.CopyableCodeInfo ? "" : "|").append(';');
        }
        return out.toString();
    }

    /**
     * Polls at most 20 times at 500 ms each, about 10 s, until count snapshots exist. It returns
     * without failing, so the assertion that follows reports a missing list.
     */
    private void waitForList(int count) throws Exception {
        for (int i = 0; i < 20 && shown.size() < count; i++) {
            host.settle(500);
        }
    }

    @Test
    public void filtersByNameAndReadsEachCodeFromItsPage() throws Exception {
        host.launch();
        MapsFilterPresenter presenter = new MapsFilterPresenter();
        presenter.attach(new RoleContracts.RoleView() {
            public void showRoles(ArrayList<IRole> list) { if (!list.isEmpty() && list.get(0) instanceof FilterInfo) shown.add(list); }
            public void showRoleAt(ArrayList<IRole> list, int i) { }
            public void showMessage(String message) { }
            public Context getContext() { return host.top(); }
        });
        presenter.setFilterText("全部");
        // The completion callback is ignored here. Readiness is judged from shown and from the
        // codes instead.
        presenter.load(done -> kotlin.Unit.INSTANCE);
        // The wait also covers index 4, the fifth save, whose code arrives only after its own page
        // is read. The fourth save has no code, so it cannot serve as the signal.
        for (int i = 0; i < 20 && (shown.isEmpty() || ((MapsPresenter.CopyableCodeInfo) presenter.getRoles().get(4)).getCode().isEmpty()); i++) {
            host.settle(500);
        }
        String chips = "全部|;对战|;酷跑|;解谜|;电路|;创造|;生存|;";
        assertEquals(chips + "全部(5)|;对战地图：弓箭手竞技场;酷跑地图：彩虹跑道;解谜地图：古堡密室;生存地图：荒岛求生;对战酷跑双修：天空之城;",
                names(0));

        StringBuilder codes = new StringBuilder();
        for (IRole role : presenter.getRoles()) {
            MapsPresenter.CopyableCodeInfo save = (MapsPresenter.CopyableCodeInfo) role;
            codes.append(save.getLabel()).append('=').append(save.getCode()).append(';');
            // Every save is expected to carry type SELF_1.
            assertEquals(IRole.TYPE.SELF_1, save.getType());
        }
        // </b> and the red font between label and number are dropped, spaces before the colon allowed; no code: empty
        assertEquals("迷你号=20190501;迷你号=20190502;迷你号=20190503;迷你号=;迷你号=20190505;", codes.toString());

        // 对战 matches two saves, including the 对战酷跑双修 one, so a save counts when its name contains
        // the chip text.
        presenter.applyFilter("对战");
        waitForList(2);
        assertEquals(chips + "对战(2)|;对战地图：弓箭手竞技场;对战酷跑双修：天空之城;", names(1));
        presenter.applyFilter("创造");
        waitForList(3);
        // A chip with no match still shows all the chips, followed by the title 创造(0).
        assertEquals(chips + "创造(0)|;", names(2));
        presenter.applyFilter("全部");
        waitForList(4);
        // Returning to 全部 is expected to reproduce the first snapshot exactly. Four snapshots in
        // all show that no extra list was pushed along the way.
        assertEquals(names(0), names(3));
        assertEquals(4, shown.size());
    }
}
