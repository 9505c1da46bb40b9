/*
 * Registers the method-referential operations for RPC. initRPC2 returns the configuration, the
 * method RPC key, the RPC exchange, and ten entries. Each entry pairs a MethodController handler
 * with its routing key and an optional class, and passes no options.
 */
import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.methode.model.Method
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2, RoutingStore}
import method.MethodController
import play.api.Configuration
import play.api.libs.json.JsValue
import sandre.model.ReferentialSandreCode

@Singleton
class MethodModuleController @Inject() (
  implicit methodController: MethodController,
  configuration: Configuration
) extends RPC2 {

  /**
   * Read-all, count and purge carry no class. Single read and count-delete use the code reader's
   * class. Create, update and delete use the Method object's class, replace uses the replace-code
   * reader, and synchronise uses a reader from the Sandre model.
   */
  override def initRPC2(): (Configuration, String, String,
    Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) =
    (configuration, REFERENCIAL_METHOD_RPC, RoutingStore.RPC_EXCHANGE,
      Seq(
        (methodController.getMethods, METHOD_ALL_READ, None, None),
        (methodController.getCount, METHOD_COUNT, None, None),
        (methodController.getMethod, METHOD_READ, Some(Method.codeRead.getClass), None),
        (methodController.create, METHOD_CREATE, Some(Method.getClass), None),
        (methodController.getCountDelete, METHOD_COUNT_DELETE, Some(Method.codeRead.getClass), None),
        (methodController.update, METHOD_UPDATE, Some(Method.getClass), None),
        (methodController.synchronise, REFERENTIAL_SYNCHRONISE_METHOD, Some(ReferentialSandreCode.fieldUserReads.getClass), None),
        (methodController.delete, METHOD_DELETE, Some(Method.getClass), None),
        (methodController.purge, METHOD_PURGE, None, None),
        (methodController.replace, METHOD_REPLACE, Some(Method.replaceCodeRead.getClass), None)
      ))
  }
