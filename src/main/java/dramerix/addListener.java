package dramerix;

import android.widget.ImageView;

/**
 * 加购接口
 */

public interface addListener {
    /**
     * @param count 增持数量
     * @param imageView 要进行加购动效的View
     */
    void  addCart(int count,ImageView imageView);
}
