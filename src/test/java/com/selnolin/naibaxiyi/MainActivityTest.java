package com.selnolin.naibaxiyi;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestCase {

    @Test
    public void homeTabShowsTheServersHomeData() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home data", () -> texts(main).contains("奢侈品养护"));
        assertTrue(texts(main).contains("洗衣"));
        assertTrue(texts(main).contains("衣服洗得很干净，取送准时。"));
    }
}
