package indicator;

import android.annotation.TargetApi;

import java.util.List;

import model.PositionData;

/**
 * 为超出列表范围的位置推算 PositionData
 */
@TargetApi(11)
public final class PositionDataHelper {

    /**
     * An index outside the list reuses the width of the nearest end item and shifts it by whole
     * widths, so the list must not be empty. Example: first item 0 to 100 and index -2 give -200
     * to -100. All edges and content edges are filled.
     */
    public static PositionData getExtrapolatedPositionData(int index, List<PositionData> positionDataList) {
        final PositionData pd;
        if (index < 0 || index > positionDataList.size() - 1) {
            // 计算跟起点位置相隔多远，有几个页面的长度
            final int offset = index < 0 ? index : index - (positionDataList.size() - 1);
            // 寻找离起点位置最近的PositionData
            final PositionData nearestPd = index < 0 ? positionDataList.get(0) : positionDataList.get(positionDataList.size() - 1);
            // 根据偏移量计算PositionData
            final PositionData result = new PositionData();
            final int width = nearestPd.right - nearestPd.left;
            result.left = nearestPd.left + width * offset;
            result.top = nearestPd.top;
            result.right = nearestPd.right + width * offset;
            result.bottom = nearestPd.bottom;
            result.contentTop = nearestPd.contentTop;
            result.contentBottom = nearestPd.contentBottom;
            result.contentLeft = nearestPd.contentLeft + width * offset;
            result.contentRight = nearestPd.contentRight + width * offset;
            pd = result;
        } else {
            pd = positionDataList.get(index);
        }
        return pd;
    }
}
