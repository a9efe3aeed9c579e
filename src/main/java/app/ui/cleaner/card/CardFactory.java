package app.ui.cleaner.card;

import android.content.Context;

import app.ui.viewutil.ViewMover;

/**
 * 卡视图生成工厂。
 * <p/>可通过声明{@link CleanerCardView} 的实现类，然后在工厂通过 {@link CardFactory#createCardView(Context)} 返回新建实例
 */
public abstract class CardFactory extends ViewMover {

    /**
     * 创建卡片视图
     *
     * @param context 上下文
     * @return 卡片视图
     */
    public abstract CleanerBaseView createCardView(Context context);

}
