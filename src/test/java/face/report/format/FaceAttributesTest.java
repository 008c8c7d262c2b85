package face.report.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drameria.yee.home.ui.face.score.baidu.bean.BaiduInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceAttributesTest {

    @Test
    public void beautyIsStretchedBelowFortyAndCompressedAbove() {
        assertEquals("45", FaceAttributes.formatBeauty(30));
        assertEquals("58.5", FaceAttributes.formatBeauty(39));
        assertEquals("80.2", FaceAttributes.formatBeauty(40));
        assertEquals("100", FaceAttributes.formatBeauty(100));
    }

    @Test
    public void aReplyWithoutAFaceOrWithUnknownTypesGetsTheDefaults() {
        BaiduInfo none = new BaiduInfo();
        assertEquals(18, FaceAttributes.readAge(none));
        assertEquals("90.56", FaceAttributes.getBeautyText(none));
        assertEquals("方形", FaceAttributes.getFaceShapeName(none));
        assertEquals("男性", FaceAttributes.getGender2(none));
        assertEquals("未带", FaceAttributes.getGlassesInfo(none)[0]);
        assertEquals("黄种", FaceAttributes.getRaceInfo(none)[0]);
        assertEquals("正常", FaceAttributes.getEmotionInfo(none)[0]);
        assertTrue(((String) FaceAttributes.getFaceShapeInfo(none)[0]).startsWith("正方形脸"));

        assertEquals("diamond", FaceAttributes.faceShapeLabel("diamond"));
        assertEquals("未知", FaceAttributes.genderLabel("other"));
        assertEquals("普通", FaceAttributes.glassesLabel("other"));
        assertEquals("未笑", FaceAttributes.expressionLabel("none"));
        assertFalse(FaceAttributes.hasGlasses("未带"));
        assertTrue(FaceAttributes.hasGlasses("墨镜"));
    }
}
