/*
 * Publishes seven Sandre code operations over RPC2. initRPC2 returns the injected configuration,
 * the Sandre RPC queue name, the RPC exchange from RoutingStore and a table linking each
 * SandreController method to its routing key.
 */
import javax.inject.{Inject, Singleton}

import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2, RoutingStore}
import play.api.Configuration
import play.api.libs.json.JsValue
import sandre.SandreController
import fr.aquasys.daeau.referentials.sandreCode.model.SandreCode
import sandre.model.ReferentialSandreCode

/**
 * Only one instance is created per injector, and the controller and configuration are taken as
 * implicit constructor parameters.
 */
@Singleton
class SandreModuleController @Inject() (implicit sandreController : SandreController,
                                   configuration: Configuration) extends RPC2 {
  /**
   * The two read-all entries pass no class, and the single-code read uses
   * ReferentialSandreCode.fieldReads. Plain code add and update use the SandreCode object, while
   * referential add and update use the controller's dataWithUser value.
   */
  override def initRPC2(): (Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) =
    (configuration,
    REFERENCIAL_SANDRE_RPC,
      RoutingStore.RPC_EXCHANGE, Seq(
        (sandreController.getAll, REFERENCIAL_SANDRE_CODE_ALL_READ, None, None),
      (sandreController.getReferencialSandreCodes, REFERENCIAL_SANDRE_ALL_READ, None, None),
      (sandreController.getReferencialSandreCode, REFERENCIAL_SANDRE_CODE, Some(ReferentialSandreCode.fieldReads.getClass), None),
      (sandreController.addSandre, SANDRE_CODE_ADD, Some(SandreCode.getClass), None),
      (sandreController.updateSandre, SANDRE_CODE_UPDATE, Some(SandreCode.getClass), None),
      (sandreController.addReferencialSandre, REFERENCIAL_SANDRE_CODE_ADD, Some(sandreController.dataWithUser.getClass), None),
      (sandreController.updateReferencialSandre, REFERENCIAL_SANDRE_CODE_UPDATE, Some(sandreController.dataWithUser.getClass), None)
    ))
}
