import unit.UnitController
import fr.aquasys.rabbitmq.api.RPC2
import fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import javax.inject.{Inject, Singleton}
import play.api.Configuration

@Singleton
class UnitModuleController @Inject()(implicit unitController: UnitController, configuration: Configuration) extends RPC2 {
  /**
   * Exposes the unit referential over RPC: initRPC2 pairs the routes UnitController builds for six
   * routing keys with the unit RPC name and the RPC exchange.
   */
  override def initRPC2() = (configuration, REFERENCIAL_UNIT_RPC, RPC_EXCHANGE, unitController.routes(
    UNIT_ALL_READ, UNIT_READ, UNIT_COUNT, UNIT_CREATE, UNIT_UPDATE, UNIT_DELETE))
}
