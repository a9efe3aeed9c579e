package app.ui.viewutil;

import android.view.View;
import android.view.ViewGroup;

public class ViewMover {
    /**
     * 移动视图。源视图组将被清空。
     *
     * @param srcViewGroup 源视图组
     * @param desViewGroup 目标视图组
     * @return 当视图组改变时，返回 {@code true}，否则返回 {@code false}
     */
    public static boolean moveChildren(final ViewGroup srcViewGroup, final ViewGroup desViewGroup) {
        return moveChildren(srcViewGroup, desViewGroup, true);
    }

    /**
     * 移动视图。源视图组将被清空。
     *
     * @param srcViewGroup 源视图组
     * @param desViewGroup 目标视图组
     * @param clearDestinationGroup 当为 {@code true} 时，清空 {@code desViewGroup}
     * @return 当视图组改变时，返回 {@code true}，否则返回 {@code false}
     */
    public static boolean moveChildren(final ViewGroup srcViewGroup, final ViewGroup desViewGroup, final boolean clearDestinationGroup) {
        return moveChildrenReversed(srcViewGroup, desViewGroup, clearDestinationGroup, false);
    }

    /**
     * 移动视图。源视图组将被清空。
     *
     * @param srcViewGroup 源视图组
     * @param desViewGroup 目标视图组
     * @param clearDestinationGroup 当为 {@code true} 时，清空 {@code desViewGroup}
     * @param addReversed 当为 {@code true} 时，反向添加
     * @return 当视图组改变时，返回 {@code true}，否则返回 {@code false}
     */
    public static boolean moveChildrenReversed(
            final ViewGroup srcViewGroup, final ViewGroup desViewGroup,
            final boolean clearDestinationGroup, final boolean addReversed) {
        // Null groups or an empty source return false before anything changes, so the destination
        // is not cleared in those cases.
        if (srcViewGroup == null) {
            return false;
        }
        if (desViewGroup == null) {
            return false;
        }
        if (srcViewGroup.getChildCount() <= 0) {
            return false;
        }

        // The destination is cleared only after the source is known to have children.
        if(clearDestinationGroup) {
            desViewGroup.removeAllViews();
        }
        // Both branches keep the children's relative order. With addReversed the moved children go
        // before any existing ones, otherwise after them. Example: source A,B,C and kept
        // destination X give A,B,C,X or X,A,B,C.
        if(addReversed) {
            while(srcViewGroup.getChildCount() > 0) {
                View child = srcViewGroup.getChildAt(srcViewGroup.getChildCount() - 1);
                // A view that still has a parent cannot be added to another group.
                srcViewGroup.removeView(child);
                desViewGroup.addView(child, 0);
            }
        } else {
            while(srcViewGroup.getChildCount() > 0) {
                View child = srcViewGroup.getChildAt(0);
                srcViewGroup.removeView(child);
                desViewGroup.addView(child);
            }
        }

        return true;
    }
}
