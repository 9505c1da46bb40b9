/*
 * Handles messages on the referential job topic by sending parameter purge messages to
 * ParameterController.executePurge and only logging other routing keys.
 */
import javax.inject.{Inject, Singleton}

import fr.aquasys.rabbitmq.api.constant.ReferencialRouting
import parameter.ParameterController
import play.api.libs.json.JsValue
import util.Model

@Singleton
class ReferencialJobController @Inject()(implicit parameterController: ParameterController) extends Model {
  override def execute(routingKey: String, message: JsValue): Unit = routingKey match {
    case ReferencialRouting.PARAMETER_JOB_PURGE => parameterController.executePurge(message)
    // Any other non-null key is logged here rather than raising a MatchError.
    case key: String => logUtil.info(s"Bad routing key => $key")
  }

  override def getRoutingKey(): String = ReferencialRouting.REFERENCIAL_JOB_TOPIC
}
