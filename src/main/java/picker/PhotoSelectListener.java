/*
 * PhotoPicker.selectPhoto calls onResult with the cropped picks, or onCancel when the gallery
 * closes without a choice.
 */
package picker;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Answer of the photo picker. Each picked LocalMedia carries getCutPath(), the path of its square
 * centre crop.
 */
public interface PhotoSelectListener {
    void onResult(ArrayList<LocalMedia> result);

    void onCancel();
}
