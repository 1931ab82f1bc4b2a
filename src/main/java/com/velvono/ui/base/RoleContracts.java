/*
 * Groups the view contract for role screens. showRoles receives a list of IRole, and showRoleAt
 * receives a list together with an index into it.
 */
package com.velvono.ui.base;


import com.velvono.data.info.base.IRole;
import com.velvono.mvp.MvpView;

import java.util.ArrayList;

public final class RoleContracts {

    public static interface RoleView extends MvpView {
        void showRoles(ArrayList<IRole> list);

        void showRoleAt(ArrayList<IRole> list, int index);
    }

}
