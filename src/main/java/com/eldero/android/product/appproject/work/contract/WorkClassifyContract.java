/*
 * Pairs a view and presenter for picking a category: the presenter fetches departments by user
 * type, or themes by user type and department code, and the view receives each list through
 * showDeptment or showTheme.
 */
package com.eldero.android.product.appproject.work.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.appproject.work.model.ResourceBean2;
import com.eldero.android.product.appproject.work.model.WorkDeptmentBean2;

import java.util.List;

public class WorkClassifyContract {

    public interface View extends IView {

        void showDeptment(List<WorkDeptmentBean2> workDeptmentBeans);
        void showTheme(List<ResourceBean2> themeBeans);
    }

    public interface Presenter {

        void requestWorkDeptment(String userType);
        void requestWorkTheme(String userType,String deptCode);
    }
}
