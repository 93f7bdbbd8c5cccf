/*
 * Checks how the app's own mapper (this package's class, not the androidx one) handles view tags
 * that do not fit the requested layout.
 */
package com.mv.pdfview;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void aWrongTagThrowsAndAnUnknownLayoutGivesNull() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(RuntimeEnvironment.getApplication());
        view.setTag("layout/general_dialog_0");
        // A general_dialog tag requested as activity_home throws. page_dialog, which this mapper
        // has no binding for, gives null. A missing tag throws a RuntimeException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_home));
        assertNull(mapper.getDataBinder(null, view, R.layout.page_dialog));
        view.setTag(null);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_pdf_viewer));
    }
}
