/*
 * Supplies one of four values for a SmokeDetailsViewModel, chosen by kind on each invoke. A kind
 * of 0 builds a FeelingRepository, 1 returns the id of the view model's smoke, 2 builds a
 * SmokeRepository, and any other value builds a SummaryRepository. Each repository is built over
 * the view model's application. Nothing is cached, so every invoke creates a new repository.
 */
package app.smoke.details;

import com.dalrimex.smokinglog.database.models.SmokeModel;
import com.dalrimex.smokinglog.ui.smoke.details.SmokeDetailsViewModel;

import app.summary.FeelingRepository;
import app.summary.SmokeRepository;
import app.summary.SummaryRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SmokeDetailsLambda extends Lambda implements Function0 {
   public final int kind;
   public final SmokeDetailsViewModel viewModel;

   public SmokeDetailsLambda(SmokeDetailsViewModel viewModel, int kind) {
      super(0);
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      SmokeDetailsViewModel viewModel = this.viewModel;
      if(kind != 0) {
         if(kind == 1) {
            SmokeModel smoke = viewModel.smoke;
            if(smoke == null) {
               // throwUninitializedPropertyAccessException always throws, so the throw null after
               // it is never reached. Invoking kind 1 before smoke is set fails with that
               // exception.
               Intrinsics.throwUninitializedPropertyAccessException("smoke");
               throw null;
            }
            return smoke.getId();
         }
         return kind != 2?new SummaryRepository(viewModel.getApplication()):new SmokeRepository(viewModel.getApplication());
      } else {
         return new FeelingRepository(viewModel.getApplication());
      }
   }
}
