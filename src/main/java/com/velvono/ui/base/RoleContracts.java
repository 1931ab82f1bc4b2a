package com.velvono.ui.base;

import b.g_2;

import com.velvono.data.info.base.IRole;
import com.velvono.mvp.MvpView;

import java.util.ArrayList;

@g_2
public final class RoleContracts {

    @g_2
    public static interface RoleView extends MvpView {
        void showRoles(ArrayList<IRole> list);

        void showRoleAt(ArrayList<IRole> list, int i);
    }

}
