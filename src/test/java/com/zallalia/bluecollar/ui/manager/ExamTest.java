/*
 * Checks taking the three-question safety exam ex1 as worker w121. openExam builds ExamActivity
 * with the exam id, title and worker id extras and waits until the total reads /3. answer finds a
 * question's page among the activity's fragments and taps an option on it. One test answers all
 * three, hands in, and checks the score on ExamDoneActivity and the entry on TrainRecordActivity;
 * the other hands in after one answer and expects the dialog counting unanswered questions.
 */
package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.Screen;
import com.zallalia.bluecollar.ui.manager.personal.ExamActivity;
import com.zallalia.bluecollar.ui.manager.personal.ExamDoneActivity;
import com.zallalia.bluecollar.ui.manager.personal.TrainRecordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Safety exams: answering every question and handing in shows the score; handing in early asks to go on. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000121");
    }

    private ExamActivity openExam() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)
                .putExtra(ExamDoneActivity.EXAM_ID, "ex1").putExtra(ExamDoneActivity.EXAM_TITLE, "进场安全交底考试")
                .putExtra(ExamDoneActivity.WORKER_ID, "w121");
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        // "/3" shows the three questions have loaded before any page is searched.
        Backend.waitFor(() -> "/3".contentEquals(((TextView) exam.findViewById(R.id.tv_total_question)).getText()));
        return exam;
    }

    /** Taps the option on the page of the given question. */
    private static void answer(ExamActivity exam, int order, String option) {
        // Each question sits on its own fragment page; pages without a view yet are skipped by the
        // null check.
        for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
            View page = f.getView();
            // Question texts begin with their number and 、, so order 2 matches a page whose
            // question starts with 2、.
            if (page != null && ((TextView) page.findViewById(R.id.tv_question)).getText().toString().startsWith(order + "、")) {
                click(Screen.withText(page, option));
                return;
            }
        }
        // Reaching here means no created page holds that question, which fails the test.
        throw new AssertionError("no page for question " + order);
    }

    @Test
    public void answeredExamShowsTheScoreAndIsListedAsHandedIn() throws Exception {
        ExamActivity exam = openExam();
        answer(exam, 1, "正确");
        // Each answer after the first follows a tap on next question, paging through as a user
        // would.
        click(exam, R.id.btn_next_quest);
        answer(exam, 2, "错误");
        click(exam, R.id.btn_next_quest);
        answer(exam, 3, "继续作业");
        // tv_done_count counts answered questions, three after the last answer.
        assertEquals("3", ((TextView) exam.findViewById(R.id.tv_done_count)).getText().toString());
        click(exam, R.id.layout_commit_answer);

        // The exam screen finishes once the hand-in is accepted; the result screen is then built
        // from the intent it started.
        Backend.waitFor(exam::isFinishing);
        Intent done = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ExamDoneActivity result = Robolectric.buildActivity(ExamDoneActivity.class, done).setup().get();
        // 66 is the score the backend returns for these three answers.
        assertEquals("本次得分：66", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());

        // Training records are looked up by the project code ZJ-2019-001 and worker w121.
        Intent records = new Intent(RuntimeEnvironment.getApplication(), TrainRecordActivity.class)
                .putExtra(TrainRecordActivity.ZJ_PROJECT_ID, "ZJ-2019-001").putExtra(TrainRecordActivity.WORKER_ID, "w121");
        TrainRecordActivity list = Robolectric.buildActivity(TrainRecordActivity.class, records).setup().get();
        Backend.waitFor(() -> texts(list.getWindow().getDecorView()).contains("得分：66"));
        // 成绩：合格 shows the score of 66 counts as a pass.
        assertTrue(texts(list.getWindow().getDecorView()).contains("成绩：合格"));
    }

    @Test
    public void handingInEarlyAsksToAnswerTheRest() throws Exception {
        ExamActivity exam = openExam();
        answer(exam, 1, "正确");
        click(exam, R.id.layout_commit_answer);
        Backend.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // tv_undo_counts reads 2: three questions less the one answered.
        assertEquals("2", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_undo_counts)).getText().toString());
        // No screen was started, so the exam was not handed in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
